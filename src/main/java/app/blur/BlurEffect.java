package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 模糊接口
 */
public interface BlurEffect {
    /**
     * 模糊前的准备
     *
     * @param context 上下文环境
     * @param src     输入的bitmap
     * @param radius  模糊半径
     * @return 返回true表示准备成功，返回false表示失败
     */
    boolean prepare(Context context, Bitmap src, float radius);

    /**
     * 释放
     */
    void release();

    /**
     * 生成模糊图片
     *
     * @param src    输入的bitmap
     * @param result 输出的bitmap
     */
    void blurInto(Bitmap src, Bitmap result);
}
