/*
 * Runs as a BaseLoader task for AccountProvider. The image is read through the given context's
 * content resolver, and the request goes out through owner.remoteSource. The stored user detail is
 * changed only after the server answers with status 0, and the returned wrapper goes to the
 * callback whatever its status.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicCommentPostImage;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;

/**
 * Backs downloadFile. It decodes the image only to record its size, uploads a MIDDLE-compressed
 * copy, and sends the uploaded URL to setBackground.
 */
class BackgroundUploadTask extends BaseLoader<EntityWrapper> {

    final AccountProvider owner;
    private final String imagePath;
    private final Context context;
    /**
     * Holds the same URL as info's imageUrl. It is set only when the upload returned an entity,
     * and is copied into the local detail on success.
     */
    private String uploadedPath;

    BackgroundUploadTask(AccountProvider owner, Activity loader, Callback<EntityWrapper> callback, String imagePath, Context context) {
        super(loader, callback);

        this.owner = owner;
        this.imagePath = imagePath;
        this.context = context;
    }

    @Override
    public EntityWrapper doWork() {
        return this.doUpload();
    }

    public EntityWrapper doUpload() {

        DynamicCommentPostImage info = null;

        try {

            // imagePath must be a URI string the content resolver can open, such as a content or
            // file URI; a plain path without a scheme will not decode.
            final Uri uri = Uri.parse(imagePath);
            final Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), uri);

            if (bitmap != null) {

                info = new DynamicCommentPostImage();
                info.setImageHeight(bitmap.getHeight());
                info.setImageWidth(bitmap.getWidth());

                final QiNiu qiv = new QiNiu();
                // The upload reads imagePath again, apart from the decoded bitmap. A null result
                // leaves imageUrl null, which fails the check below.
                final QiNiuEntity resp = qiv.uploadCompressed(context, null, imagePath, QiNiu.CompressSizeType.MIDDLE);
                if (resp != null) {

                    info.setImageUrl(resp.getMultimediaPath());
                    uploadedPath = resp.getMultimediaPath();
                }
            }

        } catch (final Exception e) {

            // Decode and upload errors are only logged. The task then fails before the server call.
            e.printStackTrace();
        }

        // A failed decode leaves info null, and a failed upload leaves its URL null; both stop the
        // task here.
        if (info == null || info.getImageUrl() == null) {
            throw new RuntimeException("background upload failed");
        }

        EntityWrapper resp = owner.remoteSource.setBackground(info.getImageUrl());

        if (resp.getMeta().getStatus() == 0) {

            // The current detail is read fresh and saved whole, so only its background changes.
            UserDetail detail = AppModel.getInstance()
                    .getUserApi().getUserDetail();
            detail.setBackground(uploadedPath);

            AppModel.getInstance().getUserDetailStore().saveUserDetail(detail);
        }
        return resp;
    }
}
