// Stand-in for the Qiniu upload SDK, written for this app (members its callers use only).
package com.qiniu.android.storage;

/** Upload options; this app passes none. */
public class UploadOptions {
}
