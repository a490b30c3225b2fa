/*
 * Base for the file categories offered for cleaning: Album, BigFile, Music, Package and Video add
 * no members, and check starts false until set.
 */
package com.Garnonex.xd.qlj.entity;

import java.io.File;

/**
 * 清理列表里的一个文件和它的选中状态
 */
public class CheckFile {
    private File file;
    private boolean check;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
