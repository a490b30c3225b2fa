/*
 * Subclasses the support library FileProvider without adding any behavior of its own.
 */
package com.Garnonex.xd.qlj.ad.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}
