/*
 * Unchecked exception that carries an integer code and a message in public fields.
 */
package com.quavizo.app.network;

public class ApiException extends RuntimeException{
    public int code;

    public String message;

    public ApiException(int code , String message){
        this.code = code;
        this.message = message;
    }
}
