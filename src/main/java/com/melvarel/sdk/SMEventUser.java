package com.melvarel.sdk;

/**
 * Login, logout, registration or unregistration of a user.
 */
public class SMEventUser extends SMEvent {

    String Email;

    public SMEventUser(SMEventActionEnum action, String email) {
        super(action);
        this.Email = email;
    }
}
