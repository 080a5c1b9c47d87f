// Stand-in for the Qiyu/NIM chat SDK's team member: its nickname in the team.
package com.qiyukf.nimlib.sdk.team.model;

public interface TeamMember {

    String getTeamNick();
}
