package com.Garnonex.xd.qlj.entity;

/**
 * 音频
 */
public class Music extends CheckFile {
}
