/*
 * Empty class with no fields and no methods, so it has nothing to read or set.
 */
package com.dravadex.yunduoketang.view.bean;

public class DisciplineBean {
}
