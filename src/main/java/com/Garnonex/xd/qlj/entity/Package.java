package com.Garnonex.xd.qlj.entity;

/**
 * 安装包
 */
public class Package extends CheckFile {
}
