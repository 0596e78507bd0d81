package com.garvavia.nagezdriver.core.models;

/**
 * Gson model of a provider registered in one request.
 */
public class UserModel {
}
