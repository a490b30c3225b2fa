package com.Garnonex.xd.qlj.entity;

/**
 * 图片
 */
public class Album extends CheckFile {
}
