package com.brivolix.rjzs.config;

/**
 * Build-time settings of this app.
 */
public class APPConfig {
    /** The hidden (reduced) mode with the Tab1 / share / messages / mine tabs: off in this build. */
    public static final boolean ISHIDE = false;
    /** The agent this app belongs to, sent with banners, notices, videos, posts and orders. */
    public static final int AgentID = 1;
}
