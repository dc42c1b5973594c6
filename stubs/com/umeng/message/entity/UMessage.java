/*
 * Stand-in for the Umeng push SDK's message: the fields the project reads.
 */
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String img;
    public String ticker;
    public String custom;
}
