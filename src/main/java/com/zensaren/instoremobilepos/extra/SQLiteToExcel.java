package com.zensaren.instoremobilepos.extra;

/**
 * OpeningStockDetail keeps a field of this type and never uses it.
 */
public class SQLiteToExcel {
}
