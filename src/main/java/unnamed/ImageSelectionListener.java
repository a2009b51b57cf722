package unnamed;

import com.daldatro.dovechannel.model.ImageModel;

/**
 * Receives the ImageModel of a tapped profile image cell. CellClickListener kind 0 calls it.
 */
public interface ImageSelectionListener {
    void onClickImage(ImageModel imageModel);
}
