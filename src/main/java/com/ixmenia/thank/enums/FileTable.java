/*
 * Two field-less constants, identified only by name or ordinal.
 */
package com.ixmenia.thank.enums;

/**
 * 文件上传模块名？判断文件文件上传属于哪个模块哪个操作
 * 
 */
public enum FileTable {
    xq_user,
    xq_item
;}
