/*
 * Implements the delete-user dialog's Callback2 and holds the account popup, a user tag and the
 * dialog in final fields set once at construction.
 */
package com.valrobex.androidscanner.common.view;

public class DeleteUserCallback implements DialogDeleteUser.Callback2 {
    public final AccountMenuPopWin popup;
    public final String userTag;
    public final DialogDeleteUser dialog;

    public DeleteUserCallback(AccountMenuPopWin popup, String userTag, DialogDeleteUser dialog) {
        this.popup = popup;
        this.userTag = userTag;
        this.dialog = dialog;
    }

}
