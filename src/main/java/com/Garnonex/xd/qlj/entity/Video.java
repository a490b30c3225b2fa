package com.Garnonex.xd.qlj.entity;

/**
 * 视频
 */
public class Video extends CheckFile {
}
