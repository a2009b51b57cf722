/*
 * One OnClickListener class serves several RecyclerView adapters. The constructor fixes the
 * adapter, a cell position and a kind code, and onClick casts the adapter to the type that kind
 * implies, so a mismatched pair throws ClassCastException. Kind 0 hands ProfileImageAdapter's item
 * at position to its listener. Kind 1 works on an n_2 adapter. Kinds 2 to 4 call static handlers
 * on the Genres, SubShelf and AudioLanguage view holders. Any other value, such as 5, goes to
 * PlayerEpisodeListAdapter. The position is fixed when the listener is built, not read at click
 * time.
 */
package unnamed;

import J1.n_2;
import J1.w_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldatro.dovechannel.adapter.GenresAdapter;
import com.daldatro.dovechannel.adapter.SubShelfAdapter;
import com.daldatro.dovechannel.model.ImageModel;
import com.daldatro.dovechannel.player.AudioLanguageAdapter;
import com.daldatro.dovechannel.player.PlayerEpisodeListAdapter;

// Shared click listener; kind selects which adapter's click handling runs.
public final class CellClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final int position;

    public CellClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        RecyclerView.Adapter adapter = this.owner;
        switch (this.kind) {
            case 0:
                ProfileImageAdapter profileImageAdapter = (ProfileImageAdapter) adapter;
                ImageSelectionListener imageSelectionListener = profileImageAdapter.listener;
                Object obj = profileImageAdapter.items.get(position);
                imageSelectionListener.onClickImage((ImageModel) obj);
                break;
            case 1:
                n_2 selectionAdapter = (n_2) adapter;
                // When position equals selectionAdapter.A, the w_2.b call is skipped, but the
                // dismiss below runs in both cases.
                if (position != selectionAdapter.A) {
                    w_2 host = selectionAdapter.B;
                    w_2.b(host, selectionAdapter.z[position]);
                }
                selectionAdapter.B.I.dismiss();
                break;
            case 2:
                GenresAdapter.ViewHolder.invokeNavigateClick((GenresAdapter) adapter, position, view);
                break;
            case 3:
                SubShelfAdapter.ViewHolder.onCellClick((SubShelfAdapter) adapter, position, view);
                break;
            case 4:
                AudioLanguageAdapter.ViewHolder.handleItemClick((AudioLanguageAdapter) adapter, position, view);
                break;
            default:
                PlayerEpisodeListAdapter.ViewHolder.handleItemClick((PlayerEpisodeListAdapter) adapter, position, view);
                break;
        }
    }
}
