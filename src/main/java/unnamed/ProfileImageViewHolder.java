/*
 * Holder whose root view is a ProfileImageShelfComponent, kept in shelf so onBindViewHolder can
 * set its layout and data without a lookup.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.daldatro.dovechannel.component.ProfileImageShelfComponent;

public final class ProfileImageViewHolder extends RecyclerView.ViewHolder {

    public final ProfileImageShelfComponent shelf;

    public ProfileImageViewHolder(ProfileImageShelfComponent profileImageShelfComponent) {
        super(profileImageShelfComponent);
        this.shelf = profileImageShelfComponent;
    }
}
