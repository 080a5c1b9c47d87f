// Stand-in for the Qiyu/NIM chat SDK's super-team member: its nickname in the team.
package com.qiyukf.nimlib.sdk.superteam;

public interface SuperTeamMember {

    String getTeamNick();
}
