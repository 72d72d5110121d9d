/*
 * Account bean with a name and password; the no-arg constructor and setters let fastjson fill it
 * when BaseStore parses stored users.
 */
package com.xl.zhongjuteng.dao;

public class User {
    private String name;
    private String pwd;

    public User() {
    }

    public User(String name, String pwd) {
        this.name = name;
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
