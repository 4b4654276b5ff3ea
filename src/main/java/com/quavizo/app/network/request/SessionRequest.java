/*
 * Adds nothing to AuthRequest; constructing it runs AuthRequest's constructor.
 */
package com.quavizo.app.network.request;

public class SessionRequest extends AuthRequest {

}
