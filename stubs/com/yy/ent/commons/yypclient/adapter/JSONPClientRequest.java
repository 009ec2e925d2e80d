package com.yy.ent.commons.yypclient.adapter;

/**
 * Stand-in for YY's JSONP request: the type alone.
 */
public class JSONPClientRequest {
}
