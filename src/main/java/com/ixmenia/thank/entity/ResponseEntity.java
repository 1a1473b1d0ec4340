/*
 * Generic response envelope: status, page count, session id, message and a typed payload, all
 * public and mutable.
 */
package com.ixmenia.thank.entity;

public class ResponseEntity<T> {
    public int status = 0;
    public int totalPage = 0;
    public String sessionid = "";
    public String msg;
    public T data;

    @Override
    public String toString() {
        // Concatenation prints a null msg or data as the text null, and it renders data through
        // its own toString.
        return "ResponseEntity{" +
                "status=" + status +
                ", totalPage=" + totalPage +
                ", sessionid='" + sessionid + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
