// Stand-in for the Qiyu/NIM chat SDK's super-team member lookup: no teams are stored here, so none is found.
package com.qiyukf.nimlib.superteam;

import com.qiyukf.nimlib.sdk.superteam.SuperTeamMember;

public class ReflectionCache {

    public static SuperTeamMember getMember(String teamId, String account) {
        return null;
    }
}
