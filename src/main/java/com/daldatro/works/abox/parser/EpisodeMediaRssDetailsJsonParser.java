/*
 * Parses a JSON array of season objects, each with a season number and an episodes array, into
 * MediaItem episodes. The episodes are stored on a root MediaItem through addSeasonEpisode, keyed
 * by season. parse walks the seasons and calls parseDetailsData once for each episode object,
 * which copies the known fields into a new MediaItem. No result is set here; the parsed episodes
 * are reached through the root item passed to a constructor.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;
import android.util.JsonReader;

import com.daldatro.common.util.LogUtil;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class EpisodeMediaRssDetailsJsonParser  extends NetworkJsonParserBase<MediaRssInfo> {

	private static final String TAG = "EpisodeMediaRssDetailsJsonParser";
	private MediaItem rootMediaItem=null;
	
	public EpisodeMediaRssDetailsJsonParser(String url, Handler handler, HandlerMessage msgOnSuccess , MediaItem mediaItem)
	{
		// The mediaItem argument is stored as rootMediaItem. The meaning of the extra 10 is not
		// shown here.
		super(url, handler, msgOnSuccess, 10);
		rootMediaItem=mediaItem;
	}
	
	/**
	 * Unlike the four-argument constructor, this one gives the root item a new empty
	 * season-episode map; the assignment repeats what the delegated constructor already did.
	 */
	public EpisodeMediaRssDetailsJsonParser(String url, Handler handler, MediaItem mediaItem) {
		this(url, handler, HandlerMessage.MEDIA_RSS_SUCCESS, mediaItem);
		rootMediaItem=mediaItem;
		if(rootMediaItem!=null)
		{
			rootMediaItem.setAllSeasonEpisode(new HashMap<>());
		}
		
		
	}

	@Override
	protected void parse(InputStream in) throws XmlPullParserException, IOException {
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		try {
			// Holds the last season seen, so season must come before episodes within an object. It
			// is reset to null only after an episodes array, so episodes with no earlier season
			// field are stored under a null season.
			String sesionno=null;
			LogUtil.info(TAG, "inside EpisodeMediaRssDetailsJsonParser parse render :: "+reader);
			reader.beginArray();
			while(reader.hasNext()){
				reader.beginObject();
				while(reader.hasNext()){

					String fieldName = reader.nextName();
					if(fieldName.equals("season")){
						sesionno = reader.nextString();
						LogUtil.info(TAG, "sesion no "+sesionno);
					}else if(fieldName.equals("episodes")){	
						reader.beginArray();
						while(reader.hasNext()){			
							
							MediaItem episodeitem =	parseDetailsData(reader,sesionno);
							LogUtil.info(TAG, "Episode no "+episodeitem.getEpisodeNo());
							// Throws NullPointerException when rootMediaItem is null, which
							// happens when a null media item was passed in.
							rootMediaItem.addSeasonEpisode(sesionno, episodeitem);
						}
						reader.endArray();
						sesionno=null;
					}else {
						reader.skipValue();
					}


				}
				reader.endObject();
				
			}

			reader.endArray();

			LogUtil.info(TAG, "response object "+reader);
		}
		finally {
			reader.close();
		}
	}

	
	/**
	 * Always returns a new item with its season set. If reading fails with an IOException, the
	 * error is printed and the partly filled item is returned; other exceptions, such as a wrong
	 * value type in an unguarded field, reach parse.
	 */
	private MediaItem parseDetailsData(JsonReader reader,String sesionno){
		MediaItem episodeitem = new MediaItem();
		episodeitem.setSeasonNo(sesionno);
		try{
			reader.beginObject();
			while(reader.hasNext()){

				String fieldName = reader.nextName();
				if(fieldName.equals("subscriber_type")){
					
					String val = reader.nextString();				
					episodeitem.setSubscriberType(val.trim());
					
				}else if(fieldName.equals("id")){
					
					String val = reader.nextString();				
					episodeitem.setGuid(val.trim());
					
				}
				else if(fieldName.equals("title")){
					String val = reader.nextString();				
					episodeitem.setTitle(val.trim());
				}
				else if(fieldName.equals("type")){
					String val = reader.nextString();				
					episodeitem.setType(val.trim());
				}
				else if(fieldName.equals("episode")){
					// Numbers are stored as strings, so an episode of 3 becomes "3" and a duration
					// of 1800 becomes "1800".
					int val = reader.nextInt();				
					episodeitem.setEpisodeNo(val+"");
				}
				else if(fieldName.equals("cuepoints")){
					try{
						String cuepoints = reader.nextString();
						// For example, "10, 20,30" becomes ["10","20","30"]. Failures are ignored,
						// and the value is skipped then.
						String[] cues = cuepoints.replace(" ", "").split(",");
						episodeitem.setCuepoints(cues);
					}catch(Exception e){
						reader.skipValue();
						
					}
				}
				else if(fieldName.equals("directors")){
					// Directors and cast accept values that are not strings, such as null or an
					// array, by skipping them; the other string fields have no such guard.
					try{
						String val = reader.nextString();				
						episodeitem.setDirectors(val.trim());
					}catch(Throwable e){
						reader.skipValue();
						
					}
				}
				else if(fieldName.equals("cast")){
					try{
						String val = reader.nextString();				
						episodeitem.setCast(val.trim());
					}catch(Throwable e){
						reader.skipValue();
						
					}
				}
				else if(fieldName.equals("thumbnail")){
					String val = reader.nextString();				
					episodeitem.setThumbnailUrl(val.trim());
				}
				else if(fieldName.equals("description")){
					String val = reader.nextString();				
					episodeitem.setDescription(val.trim());
				}
				else if(fieldName.equals("duration")){
					long val = reader.nextLong();				
					episodeitem.setDuration(val+"");
				}
				else {
					reader.skipValue();
				}


			}
			reader.endObject();
		}catch(IOException e){
			e.printStackTrace();
		}

		return episodeitem;
		
	}
	
	
	
	
	
	
}
