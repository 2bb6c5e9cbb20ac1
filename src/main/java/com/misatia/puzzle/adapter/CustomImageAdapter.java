/*
 * Displays a grid of puzzle thumbnails, showing the colour thumbnail plus share and
 * set-as-wallpaper markers for solved puzzles and a black-and-white thumbnail otherwise. Callers
 * must fill the three parallel Integer arrays (indexed by position) and the solved list through
 * the setters before the adapter is used; share also needs setActivity. setSelectItem picks which
 * position getView animates into the enlarged, tilted state and wires the marker clicks for. The
 * selected position's image id is kept in puzzleImageId, which both click handlers read when they
 * fire.
 */
package com.misatia.puzzle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.misatia.ac.util.MediaUtils;
import com.misatia.ac.util.ShareUtils;
import com.misatia.puzzle.R;
import com.misatia.puzzle.model.SolvedPuzzle;

import java.util.List;

public class CustomImageAdapter extends BaseAdapter {

	private static final String TAG = CustomImageAdapter.class.getSimpleName();
	private final Context mContext;
	private Activity activity;
	private Integer[] mImageThumbsIds;
	private Integer[] mImageThumbsBWIds;
	private Integer[] mImageIds;
	/**
	 * Starts at 0, so the first position is treated as selected until setSelectItem changes it.
	 */
	private int selectItem;
	float fromSize;
	float toSize;
	/**
	 * Written by getView for the selected position and read by the click listeners at click time,
	 * so it holds whichever selected item was bound last.
	 */
	private Integer puzzleImageId;
	private List<SolvedPuzzle> solvedPuzzles;

	public CustomImageAdapter(Context c) {
		mContext = c;
		// The resource value is divided by ten, so a value of 8 would give a scale of 0.8; toSize
		// below takes its resource value undivided.
		fromSize = (float) mContext
				.getResources()
				.getInteger(
						R.integer.customAdaptarScaleAnimationFromSize) / 10;
		toSize = mContext
				.getResources()
				.getInteger(
						R.integer.customAdaptarScaleAnimationToSize);
	}

	@Override
	public int getCount() {
		return mImageThumbsIds.length;
	}

	@Override
	public Object getItem(int position) {
		return mImageThumbsIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectItem(int selectItem) {
		// Refreshing only on a real change avoids rebinding every visible item when the same
		// position is selected again.
		if (this.selectItem != selectItem){
			this.selectItem = selectItem;
			this.notifyDataSetChanged();
		}
	}

	// create a new item view for each position referenced by the Adapter
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View customImageAdapterView = inflater.inflate(
				R.layout.custom_image_adapter, parent, false);

		if (customImageAdapterView != null) {
			final RelativeLayout adapterLayout = (RelativeLayout) customImageAdapterView
					.findViewById(R.id.custom_image_adapter_layout);
			final ImageView imageView = (ImageView) customImageAdapterView
					.findViewById(R.id.custom_image_adapter_puzzle_image);
			final ImageView shareImageView = (ImageView) customImageAdapterView
					.findViewById(R.id.custom_image_adapter_marker_share);
			final ImageView setAsWpImageView = (ImageView) customImageAdapterView
					.findViewById(R.id.custom_image_adapter_marker_set_as_wp);

			Bitmap bitmap = null;

			// Solved state is looked up by the full image id, but the bitmap comes from the
			// thumbnail arrays at the same position, so the arrays must stay aligned.
			if (isPuzzleSolved(mImageIds[position])) {
				shareImageView.setVisibility(View.VISIBLE);
				setAsWpImageView.setVisibility(View.VISIBLE);
				bitmap = BitmapFactory.decodeResource(mContext.getResources(),
						mImageThumbsIds[position]);
			} else {
				bitmap = BitmapFactory
						.decodeResource(mContext.getResources(),
								mImageThumbsBWIds[position]);
				shareImageView.setVisibility(View.INVISIBLE);
				setAsWpImageView.setVisibility(View.INVISIBLE);
			}

			imageView.setImageBitmap(bitmap);

			// The tilt direction alternates with the selected index: selecting 3 gives startDegree
			// -10 and endDegree 10, selecting 4 gives 10 and -10.
			float startDegree = 10 * (selectItem % 2 == 0 ? 1 : -1);
			float endDegree = -startDegree;
			int animationDuration = 100;

			if (selectItem == position) {
				this.puzzleImageId = mImageIds[position];

				// setRotation and setScaleX/Y on views need API 11, so older devices get neither
				// the animation nor the final tilt.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ScaleAnimation scaleAnimation = new ScaleAnimation(
							fromSize, toSize, fromSize, toSize,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					scaleAnimation.setDuration(animationDuration);

					RotateAnimation rotateAnimation = new RotateAnimation(
							startDegree, endDegree,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					rotateAnimation.setDuration(animationDuration);

					AnimationSet passImageAnimationSet = new AnimationSet(true);
					passImageAnimationSet.addAnimation(scaleAnimation);
					passImageAnimationSet.addAnimation(rotateAnimation);

					imageView.startAnimation(passImageAnimationSet);

					// The animation only moves the drawn image, so the layout itself is rotated to
					// the animation's end angle to keep the tilt after it finishes.
					adapterLayout.setRotation(endDegree);
				}

				// Listeners are set only on the selected item, so markers on other items do
				// nothing when tapped.
				shareImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							// Uses the Activity from setActivity; any exception from sharing is
							// shown as a short toast and logged rather than thrown.
							ShareUtils.shareImage(getActivity(),
									puzzleImageId, "puzzle");
						} catch (Exception e) {
							Toast.makeText(
									view.getContext(),
									mContext.getString(R.string.custom_image_adapter_share_error),
									Toast.LENGTH_SHORT).show();
							Log.e(TAG, e.toString());
						}
					}
				});

				setAsWpImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							MediaUtils.setImageAsWallPaper(mContext,
									puzzleImageId);
							Toast.makeText(
									view.getContext(),
									mContext.getString(R.string.custom_image_adapter_wallpaper_setted),
									Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							Toast.makeText(
									view.getContext(),
									mContext.getString(R.string.custom_image_adapter_wallpaper_error),
									Toast.LENGTH_SHORT).show();
							Log.e(TAG, e.toString());
						}
					}
				});
			} else {
				// Unselected items play the reverse animation and are left shrunk to fromSize and
				// tilted by startDegree.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ScaleAnimation passImageScaleAnimation = new ScaleAnimation(
							toSize, fromSize, toSize, fromSize,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					passImageScaleAnimation.setDuration(animationDuration);

					RotateAnimation passImageRotateAnimation = new RotateAnimation(
							endDegree, startDegree, Animation.RELATIVE_TO_SELF,
							0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					passImageRotateAnimation.setDuration(animationDuration);

					AnimationSet passImageAnimationSet = new AnimationSet(true);
					passImageAnimationSet.addAnimation(passImageScaleAnimation);
					passImageAnimationSet
							.addAnimation(passImageRotateAnimation);

					imageView.startAnimation(passImageAnimationSet);

					adapterLayout.setScaleX(fromSize);
					adapterLayout.setScaleY(fromSize);

					adapterLayout.setRotation(startDegree);
				}
			}
		}
		return customImageAdapterView;
	}

	/**
	 * Scans the solved list in order and stops at the first entry whose image resource id equals
	 * puzzleId; an empty list gives false.
	 */
	private boolean isPuzzleSolved(Integer puzzleId) {
		boolean isPuzzleSolved = false;
		int s = 0;
		while (s<solvedPuzzles.size() && !isPuzzleSolved) {
			if (isPuzzleSolved || puzzleId.equals(solvedPuzzles.get(s).getImageResourceId())) {
				isPuzzleSolved = true;
			} else {
				isPuzzleSolved = false;
			}
			s++;
		}
		return isPuzzleSolved;
	}

	public Integer[] getmImageThumbsIds() {
		return mImageThumbsIds;
	}

	public void setmImageThumbsIds(Integer[] mImageThumbsIds) {
		this.mImageThumbsIds = mImageThumbsIds;
	}

	public Integer[] getmImageThumbsBWIds() {
		return mImageThumbsBWIds;
	}

	public void setmImageThumbsBWIds(Integer[] mImageThumbsBWIds) {
		this.mImageThumbsBWIds = mImageThumbsBWIds;
	}

	public void setSolvedPuzzles(List<SolvedPuzzle> solvedPuzzles) {
		this.solvedPuzzles = solvedPuzzles;
	}

	public List<SolvedPuzzle> getSolvedPuzzles() {
		return this.solvedPuzzles;
	}

	public void setmImageIds(Integer[] mImageIds) {
		this.mImageIds = mImageIds;
	}

	public Integer[] getmImageIds() {
		return mImageIds;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
