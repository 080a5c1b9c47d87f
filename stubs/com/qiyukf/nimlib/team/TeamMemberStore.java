// Stand-in for the Qiyu/NIM chat SDK's team member lookup: no teams are stored here, so none is found.
package com.qiyukf.nimlib.team;

import com.qiyukf.nimlib.sdk.team.model.TeamMember;

public class TeamMemberStore {

    public static TeamMember queryTeamMember(String teamId, String account) {
        return null;
    }
}
