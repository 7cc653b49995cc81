/*
 * Price helpers: parsing text to a double, formatting for display, applying a discount in
 * BigDecimal, and building spans that draw the whole part of a price larger than the symbol and
 * the decimals.
 */
package com.jh.qgp.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.jinher.commonlib.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/** Prices: parsing, discount, display text with the money symbol and decimals drawn smaller. */
public class NumberUtils {
	private static final String MONEY_SYMBOL = "¥";

	public static String getMoneySymbol() {
		return MONEY_SYMBOL;
	}

	/** A price with two decimals, e.g. 12.5 gives "12.50". */
	public static String getShowPrice(double price) {
		// DecimalFormat rounds half to even and uses the default locale's separator, so 0.125
		// gives "0.12".
		return new DecimalFormat("0.00").format(price);
	}

	/** A price without trailing zeros, e.g. 12.50 gives "12.5" and 12.00 gives "12". */
	public static String getShowPriceRemoveZero(double price) {
		return new DecimalFormat("0.##").format(price);
	}

	/** The sale price for a discount in tenths (8 is 80 %), rounded to cents; 0 or 10 is no discount. */
	public static double getRealPriceForSale(String price, String memberRate) {
		double rate = strToDoulbe(memberRate);
		BigDecimal value = BigDecimal.valueOf(strToDoulbe(price));
		if (rate > 0 && rate < 10) {
			// Example: price "19.9" and rate "8.5" give 169.15 / 10 = 16.915, rounded half up to
			// 16.92. Dividing by ten always terminates, so divide needs no scale.
			value = value.multiply(BigDecimal.valueOf(rate)).divide(BigDecimal.TEN);
		}
		return value.setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** The number in the text, 0 when it is empty or not a number. */
	public static double strToDoulbe(String text) {
		try {
			// Catches NullPointerException for null as well as NumberFormatException, so both give
			// 0.
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Shows a price view in the price colour. */
	public static void setRMBShow(Context context, TextView textView) {
		textView.setTextColor(context.getResources().getColor(R.color.goods_dc2828));
	}

	/** A price text whose money symbol and decimals are drawn smaller than the whole part. */
	public static CharSequence setTextSize(String text) {
		return sized(text, 16, 12);
	}

	/** The price with the money symbol, as the single-column goods list draws it. */
	public static CharSequence setTextSizeGoodsListSingleYiJie(String price) {
		return sized(MONEY_SYMBOL + price, 18, 12);
	}

	/** The price with the money symbol, as the two-column goods grid draws it. */
	public static CharSequence setTextSizeGoodsListNoSingleYiJie(String price) {
		return sized(MONEY_SYMBOL + price, 15, 11);
	}

	private static CharSequence sized(String text, int bigDip, int smallDip) {
		SpannableString spannable = new SpannableString(text);
		int start = 0;
		// Skips the money symbol or any other leading non-digits; with no digit at all, start
		// reaches the end and the large span is empty.
		while (start < text.length() && !Character.isDigit(text.charAt(start))) {
			start++;
		}
		int point = text.indexOf('.', start);
		int end = point < 0 ? text.length() : point;
		spannable.setSpan(new AbsoluteSizeSpan(smallDip, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Laid over the small span, which covers the whole text. Example: "¥12.50" draws "12" at
		// bigDip, and "¥" and ".50" at smallDip, both in dip units.
		spannable.setSpan(new AbsoluteSizeSpan(bigDip, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
