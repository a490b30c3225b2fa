package com.Garnonex.xd.qlj.entity;

/**
 * 大文件
 */
public class BigFile extends CheckFile {
}
