package com.jh.goodslisttemplate.constants;

/** Stand-in for the goods list template component's constants. */
public class TemplateConstants {
    /** The business name of the category page's template setting, and its drawer value. */
    public static final String SORTTEMPLATE = "sorttemplate";
    public static final String SORTTEMPLATEDRAWER = "drawer";

    /** The goods list actions a template asks its host for. */
    public static final String ACTION_INIT_LOAD = "init_load";
    public static final String ACTION_DOWN_LOAD = "down_load";
    public static final String ACTION_UP_LOAD = "up_load";
    public static final String ACTION_NOR_LOAD = "nor_load";
    public static final String ACTION_SALE_LOAD = "sale_load";
    public static final String ACTION_ASC_LOAD = "asc_load";
    public static final String ACTION_DESC_LOAD = "desc_load";
    public static final String ACTION_CARDRATE_ASC_LOAD = "cardrate_asc_load";
    public static final String ACTION_CARDRATE_DESC_LOAD = "cardrate_desc_load";
    public static final String ACTION_FILTER = "filter";
    public static final String ACTION_GET_FILTER_DATA = "get_filter_data";
}
