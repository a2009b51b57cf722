package unnamed;

import com.daldatro.dovechannel.model.ImageModel;

/**
 * Receives the ImageModel of a tapped profile image cell. ProfileImageAdapter's cells call it.
 */
public interface ImageSelectionListener {
    void onClickImage(ImageModel imageModel);
}
