package com.facebook.login;

/** Stand-in for the Facebook SDK's LoginResult (not served). */
public class LoginResult {
}
