/*
 * Handles the results of player-profile operations for PlayerProfileActivity, with the type code
 * choosing the branch. Types 1, 2 and 4 clear the busy flag and show the returned
 * LeaderboardEntry. Type 1 also restores the save button and confirms the save. Type 3 confirms a
 * deletion and finishes the activity. Any other type fills the avatar grid from a list of string
 * arrays. accept takes a Uri, sets busy and submits a DeferredTaskRunner to the shared executor.
 * busy stays set until one of the branches above clears it, so further Uris are ignored in the
 * meantime.
 */
package unnamed;

import android.net.Uri;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.LeaderboardActivity;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class LeaderboardResultCallback implements Callback, ProfileResultListener
{
	public final byte type;
	public final PlayerProfileActivity activity;

	public LeaderboardResultCallback(PlayerProfileActivity activity, byte type)
	{
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onComplete(MatchResult task)
	{
		// 0 is View.VISIBLE, used for the header when the avatar list is not empty.
		int visible = 0;
		byte type = this.type;
		PlayerProfileActivity activity = this.activity;
		switch (type)
		{
			case 1:
				ExecutorService executor = PlayerProfileActivity.EXECUTOR;
				activity.busy = false;
				activity.saveButton.setAlpha( 1.0F );
				// Results that arrive after the activity is finishing or destroyed are dropped, so
				// no UI is touched on a dead screen.
				if (!activity.isFinishing() && !activity.isDestroyed())
				{
					if (task.isSuccess())
					{
						// A successful task with a null value falls through to the error message,
						// exactly like a failed task.
						LeaderboardEntry result = (LeaderboardEntry) task.value;
						if (result != null)
						{
							LeaderboardEntry entry = result;
							activity.showProfile( entry );
							// When the activity was opened with before_submit, a successful save
							// returns RESULT_OK (-1) to the caller and closes it instead of
							// showing the saved message.
							if (activity.getIntent().getBooleanExtra( "before_submit", false ))
							{
								activity.setResult( -1 );
								activity.finish();
								return;
							}

							activity.showMessage( activity.getString( R.string.lb_saved ) );
							return;
						}
					}

					activity.showMessage( LeaderboardActivity.errorMessage( activity, (String) task.error ) );
				}

				break;

			case 2:
				ExecutorService loadExecutor = PlayerProfileActivity.EXECUTOR;
				activity.busy = false;
				if (!activity.isFinishing() && !activity.isDestroyed())
				{
					if (task.isSuccess())
					{
						LeaderboardEntry result = (LeaderboardEntry) task.value;
						if (result != null)
						{
							LeaderboardEntry entry = result;
							activity.showProfile( entry );
							return;
						}
					}

					activity.showMessage( LeaderboardActivity.errorMessage( activity, (String) task.error ) );
				}

				break;

			case 3:
				ExecutorService deleteExecutor = PlayerProfileActivity.EXECUTOR;
				activity.busy = false;
				if (!activity.isFinishing() && !activity.isDestroyed())
				{
					if (task.isSuccess())
					{
						activity.showMessage( activity.getString( R.string.lb_deleted ) );
						activity.finish();
					}
					else
					{
						activity.showMessage( LeaderboardActivity.errorMessage( activity, (String) task.error ) );
					}
				}

				break;

			case 4:
				ExecutorService uploadExecutor = PlayerProfileActivity.EXECUTOR;
				activity.busy = false;
				if (!activity.isFinishing() && !activity.isDestroyed())
				{
					if (task.isSuccess())
					{
						LeaderboardEntry result = (LeaderboardEntry) task.value;
						if (result != null)
						{
							LeaderboardEntry entry = result;
							activity.showProfile( entry );
							return;
						}
					}

					activity.showMessage( LeaderboardActivity.errorMessage( activity, (String) task.error ) );
				}

				break;

			// Unlike the numbered branches, this one leaves busy untouched and ignores failures
			// silently.
			default:
				ExecutorService listExecutor = PlayerProfileActivity.EXECUTOR;
				if (!activity.isFinishing() && !activity.isDestroyed())
				{
					if (!task.isSuccess())
					{
						return;
					}

					List result = (List) task.value;
					if (result != null)
					{
						List entries = result;
						// The grid is emptied first so that repeated results replace the avatars
						// instead of adding to them.
						activity.avatarGrid.removeAllViews();
						int visibility;
						if (entries.isEmpty())
						{
							// 8 is View.GONE, which hides the header when there are no avatars.
							visibility = 8;
						}
						else
						{
							visibility = visible;
						}

						activity.avatarHeader.setVisibility( visibility );
						// 52 dp is converted to pixels once and used for both the width and height
						// of every avatar cell; each cell also gets a 4 dp margin on all sides.
						int size = activity.dpToPx( (float) 52 );
						Iterator iterator = entries.iterator();

						while (iterator.hasNext())
						{
							// Each element is a String array; index 1 goes to loadAvatar, and the
							// whole array goes to the click dispatcher.
							String[] item = (String[]) iterator.next();
							ImageView avatar = new ImageView( activity );
							LeaderboardActivity.loadAvatar( avatar, item[1], 52 );
							avatar.setOnClickListener( new ClickDispatcher( activity, item, (byte) 10 ) );
							GridLayout.LayoutParams params = new GridLayout.LayoutParams();
							params.width = size;
							params.height = size;
							params.setMargins( activity.dpToPx( 4.0F ), activity.dpToPx( 4.0F ), activity.dpToPx( 4.0F ), activity.dpToPx( 4.0F ) );
							activity.avatarGrid.addView( avatar, params );
						}
					}
				}
		}
	}

	@Override
	public void accept(Object value)
	{
		Uri profileUri = (Uri) value;
		PlayerProfileActivity activity = this.activity;
		ExecutorService executor = PlayerProfileActivity.EXECUTOR;
		// A null Uri, or an operation already in progress, is ignored. busy is set before the task
		// is submitted, so a second call cannot start a parallel task.
		if (profileUri != null && !activity.busy)
		{
			activity.busy = true;
			PlayerProfileActivity.EXECUTOR.execute( new DeferredTaskRunner( activity, profileUri, (byte) 3 ) );
		}
	}
}
