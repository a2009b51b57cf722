/*
 * Bundles one media item with what is needed to show its details: the owning category or an MRSS
 * info object, a render style, an image fetcher and a list of related items. The constructors and
 * setCategory take related items from the first channel of the category's or MRSS info's channel
 * list. They do so only when every link in that chain is non-null and the list is non-empty;
 * otherwise the field keeps its prior value, which is null in a new object. The constructors
 * differ only in which of these sources they receive, and the setters later replace single fields.
 */
package com.daldatro.works.abox.beans;

import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.works.abox.beans.mediarss.Channel;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;

import java.util.List;

public class MediaDetailsContainer {
    private Category category;
    private MediaItem item;
    private MediaRssInfo mrssInfo;
    private List<MediaItemRoot> relatedItems;
    private RenderStyle renderStyle;
    private ImageFetcher imageFetcher;
    
    /**
     * Render style follows the category here; with a null category both the render style and
     * relatedItems stay null.
     */
    public MediaDetailsContainer(MediaItem item, Category category) {
        this.item = item;
        this.category = category;
        // The checks run in order, so each getter is only called on a non-null result; a category
        // whose info has an empty channel list leaves relatedItems null instead of failing on
        // get(0).
        if (category !=null && category.getMrInfo() !=null && category.getMrInfo().getChannels()!=null && category.getMrInfo().getChannels().size() >0 && category.getMrInfo().getChannels().get(0) !=null )
        {
            this.relatedItems = category.getMrInfo().getChannels().get(0).getMediaItemRoot();
        }
if(category !=null)
        this.renderStyle = category.getRenderStyle();
    }
    public MediaDetailsContainer(MediaItem item, Category category, ImageFetcher imageFetcher) {
        this.item = item;
        this.category = category;
        this.imageFetcher =imageFetcher;
        if (category !=null && category.getMrInfo() !=null && category.getMrInfo().getChannels()!=null && category.getMrInfo().getChannels().size() >0 && category.getMrInfo().getChannels().get(0) !=null )
        {
            this.relatedItems = category.getMrInfo().getChannels().get(0).getMediaItemRoot();
        }
        if(category !=null)
                this.renderStyle = category.getRenderStyle();
    }
    /**
     * Leaves category, mrssInfo and relatedItems null, so this form has no related items unless
     * setRelatedItems is called.
     */
    public MediaDetailsContainer(MediaItem item,ImageFetcher imageFetcher,
            RenderStyle renderStyle) {
        this.item = item;
        this.imageFetcher = imageFetcher;
        this.renderStyle = renderStyle;
    }
    /**
     * Same extraction as from a category, but the channel list comes straight from mInfo, and
     * category stays null.
     */
    public MediaDetailsContainer(MediaItem item,MediaRssInfo mInfo,ImageFetcher imageFetcher,
            RenderStyle renderStyle) {
        this.item = item;
        this.setMrssInfo(mInfo);
        this.imageFetcher = imageFetcher;
        this.renderStyle = renderStyle;
        if(mInfo!=null && mInfo.getChannels() !=null&& mInfo.getChannels().size()>0 && mInfo.getChannels().get(0)!=null  )
        {
                this.relatedItems = mInfo.getChannels().get(0).getMediaItemRoot();
        }
        
    }
    
    public Category getCategory() {
        return this.category;
    }
    public ImageFetcher getImageFetcher() {
        return this.imageFetcher;
    }
    public MediaItem getItem() {
        return this.item;
    }
    public MediaRssInfo getMrssInfo() {
        return mrssInfo;
    }
    public List<MediaItemRoot> getRelatedItems() {
        return relatedItems;
    }
    public RenderStyle getRenderStyle() {
        return this.renderStyle;
    }
    
    /**
     * When the new category has no usable first channel, relatedItems keeps its previous list
     * instead of being cleared; renderStyle is not changed here.
     */
    public void setCategory(Category category) {
        if(category !=null && category.getMrInfo() !=null && category.getMrInfo().getChannels()!=null && category.getMrInfo().getChannels().size() >0 && category.getMrInfo().getChannels().get(0) !=null )
        {
        this.relatedItems = category.getMrInfo().getChannels().get(0).getMediaItemRoot();
        }
        this.category = category;
    }
    
    public void setImageFetcher(ImageFetcher imageFetcher) {
        this.imageFetcher = imageFetcher;
    }
    public void setItem(MediaItem item) {
        this.item = item;
    }
    public void setMrssInfo(MediaRssInfo mrssInfo) {
        this.mrssInfo = mrssInfo;
    }
    public void setRelatedItems(List<MediaItemRoot> relatedItems) {
        this.relatedItems = relatedItems;
    }
    public void setRenderStyle(RenderStyle renderStyle) {
        this.renderStyle = renderStyle;
    }
    
    
}
