/*
 * Posts a user apply with optional images to the approval repository. fetchCommentPost turns
 * images from the list into DynamicCommentPostImage entries. It uploads local files through QiNiu
 * and keeps network paths as they are. It then serializes the entries to JSON with Gson and passes
 * that string, together with the text fields, to addUserApply. The uploads run one after another
 * inside the load, before the apply is sent.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicCommentPostImage;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

class CommentPostLoader extends BaseLoader<EntityWrapper>
{
    final ApprovalProvider service;
    private final int dynamicId;
    private final int commentType;
    private final String content;
    private final String author;
    private final String title;
    private final String remark;
    /**
     * Not final because fetchCommentPost fills it. It ends up as the JSON array of entries or as
     * an empty string.
     */
    private  String json;
    private final ArrayList<ImageEntity> images;
	/**
	 * Handed to QiNiu.upload for each local image, separately from the context given to the
	 * loader.
	 */
	private final Activity uploadActivity;
	private final String extra;
    
	CommentPostLoader(ApprovalProvider service, Activity context, Callback<EntityWrapper> callback, ArrayList<ImageEntity> images
			, final Activity uploadActivity, final int dynamicId, final int commentType, final String content
			, final String author, final String title, final String remark, final String extra) {
		super(context, callback);
		this.service = service;
		this.images = images;
		this.uploadActivity = uploadActivity;
		this.dynamicId = dynamicId;
		this.commentType = commentType;
		this.content = content;
		this.author = author;
		this.title = title;
		this.remark = remark;
		this.extra = extra;
	}

	@Override
	public EntityWrapper load() {
		return fetchCommentPost();
	}
    
    public EntityWrapper fetchCommentPost() {
    	List<DynamicCommentPostImage> multimedias = new ArrayList<DynamicCommentPostImage>();
        if (images != null && images.size() > 1)
        {
            for (int i = 0; i < images.size()-1; i++)
            {
                ImageEntity image = images.get(i);

                DynamicCommentPostImage multimedia = new DynamicCommentPostImage();
                // Height and width are cast to int, which drops any fraction: 480.7 becomes 480.
                multimedia.setImageHeight((int)image.getHeight());
                multimedia.setImageWidth((int)image.getWidth());
                // Paths that UIHelper reports as network paths are kept as they are. Other paths
                // are uploaded first, and the multimedia path that QiNiu returns replaces them.
                if (!UIHelper.isNetworkPath(image.getPath()))
                {
                    QiNiu qiNiu = new QiNiu();
                    QiNiuEntity qiNuEntity = qiNiu.upload(uploadActivity, null, image.getPath());
                    // When an upload returns null, only that image is dropped. The remaining
                    // images and the apply itself still go out.
                    if (qiNuEntity != null)
                    {
                        multimedia.setImageUrl(qiNuEntity.getMultimediaPath());
                        multimedias.add(multimedia);
                    }
                }
                else
                {
                    multimedia.setImageUrl(image.getPath());
                    multimedias.add(multimedia);
                }
            }
        }

        // Without entries no JSON is built. The check below then turns a null json into an empty
        // string before addUserApply.
        if (multimedias.size() > 0)
        {
            json = new Gson().toJson(multimedias);
        }

        if (StringUtil.isEmpty(json))
        {
            json = "";
        }
        return service.approvalRepository.addUserApply(this.dynamicId, this.commentType, this.content, this.author,
        		this.title, this.remark, this.json, this.extra);
    }
}
