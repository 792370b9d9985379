/*
 * Lazily created shared holder for a mutable list of user roles, which starts empty; getInstance
 * creates it on the first call.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.List;

final class UserRoleHolder {

    List<UserRole>              userRoles;
    private static UserRoleHolder instance;

    public UserRoleHolder() {
        userRoles = new ArrayList<>();
    }

    public static UserRoleHolder getInstance() {
        if(instance == null) {
            instance = new UserRoleHolder();
        }
        return instance;
    }
}
