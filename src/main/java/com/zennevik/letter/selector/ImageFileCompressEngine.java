/*
 * Compresses the picked images with Luban and reports each result to the selector's key-value
 * callback, keyed by the source string. ignoreBy(100) leaves files under 100 KB uncompressed.
 */
package com.zennevik.letter.selector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 相册的图片压缩引擎：经由 Luban 压缩，每张图片回传原路径和压缩后的路径（失败时为空）
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        // launch starts the work, and onSuccess or onError fires once for each image rather than
        // once for the batch.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // When call is null, results are dropped.
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    // Null is reported instead of skipping the image, so the selector still gets
                    // one callback per source.
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
