/*
 * Shows a column of game types next to a list of games. loadGameTypes fetches the types, builds
 * MainGameTypeAdapter and selects index 0. The adapter's selectType writes the outer typeId and
 * calls loadGames, which requests the games for that typeid and replaces the list content with
 * them or with an empty-data placeholder. Tapping a type repeats this cycle; tapping a game opens
 * its transaction list. The list is always marked as having no more pages, and pull-to-refresh
 * reloads the current type.
 */
package com.quavizo.app.aprajna.view.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.aprajna.data.MainGame;
import com.quavizo.app.aprajna.data.MainGameType;
import com.quavizo.app.aprajna.view.main.holder.OYHomeMainHolderItem;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;


public class OYMainGameListFragment extends BaseFragment<AopMainGetAccountViewModel> {

	
	private RecyclerView typeList;//类型小组件区域
	private XRecyclerView gameList;
	MainGameTypeAdapter typeAdapter;
	boolean typesLoaded=false;
	List<MainGameType> typeItems = new ArrayList<MainGameType>();
	/**
	 * Index of the tapped type row; the adapter keeps its own selectedIndex for highlighting.
	 */
	private int selectedTypeIndex = 0;
	private BaseRecyclerAdapter gameAdapter;

	private void onBackClick(View view) {
		pop();
	}


	public List<MainGame> games = new ArrayList<>();
	/**
	 * Written only by MainGameTypeAdapter.selectType and read by loadGames, so it always reflects
	 * the last selected type.
	 */
	int typeId =0;

	 String gameTitle;
	int gameType;

	/**
	 * A gameType of 0 hides the back button in initView; the title is shown in the header.
	 */
	public static OYMainGameListFragment newInstance(int gameType,String gameTitle) {
		OYMainGameListFragment fragment = new OYMainGameListFragment();
		Bundle args = new Bundle();
		args.putInt("type", gameType);
		args.putString("title", gameTitle);
		fragment.setArguments(args);
		return fragment;
	}

	int pageNo =1;

	/**
	 * Sends the current typeId as "typeid" in a sorted map.
	 */
	public void loadGames(){


		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("typeid", typeId + "");

		viewModel.submitAccountBind(map, new DataCallback<MainGame>() {
			@Override
			public void onSuccess(@Nullable MainGame data) {

				// Both the adapter and games are emptied before the new data is applied, so
				// results from a previous type never mix with the new ones.
				gameAdapter.clearItems();
				games.clear();

				if(!data.getData().isEmpty()){

					games.addAll(data.getData());
					gameAdapter.clearItems();
					gameAdapter.addAll(games);




				}else {

					// An empty result shows a single placeholder row instead of games.
					EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.img_empty_data_3)
							.setLayout(2)
							.setEmptyWord("暂无数据")
							.setEmptyWordColor(R.color.color_952F00)
							.setPaddingTop(0);
					gameAdapter.addItem(emptyDataVo);
				}

				gameAdapter.notifyDataSetChanged();
				gameList.refreshComplete();
				// Marked as having no more pages on success and on failure alike. onLoadMore is
				// empty, so the list is never paged.
				gameList.setNoMore(true);

			}

			@Override
			public void onBefore() {

			}

			@Override
			public void onAfter() {

			}

			@Override
			public void onFailure(String msg) {
				gameList.refreshComplete();
				gameList.setNoMore(true);
			}
		});

	}



	/**
	 * The type list, its adapter and its click handler are created only after the first successful
	 * response; a failure shows the error state.
	 */
	public void loadGameTypes() {

		viewModel.marketGameTypeList(new DataCallback<MainGameType>() {
			@Override
			public void onSuccess(@Nullable MainGameType data) {
				showSuccess();
				typeItems.addAll(data.getData());
				typeAdapter = new MainGameTypeAdapter(_mActivity, typeItems);
				// A tap records the position and calls selectType, which also reloads the games
				// for that type.
				typeAdapter.setOnItemClickListener((v, position, item) -> {
					selectedTypeIndex = position;
					typeAdapter.selectType(selectedTypeIndex);
					typeAdapter.notifyDataSetChanged();
				});
				typeList.setLayoutManager(new LinearLayoutManager(_mActivity));
				typeList.setAdapter(typeAdapter);
				// Selecting index 0 sets typeId and triggers the first game load, when at least
				// one type is returned.
				if (!typeItems.isEmpty()) {
					// Only when at least one type came back, because selectType reads the item at
					// that index.
					typeAdapter.selectType(0); // 第一次进来，类型索引为0
				}
			}

			@Override
			public void onBefore() {

			}

			@Override
			public void onAfter() {

			}

			@Override
			public void onFailure(String msg) {
				showError();
			}
		});
	}

	@Override
	protected void onReload() {
		super.onReload();
		loadGameTypes();
	}


	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
	}

	private void onGameClick(View v, int position, Object item) {
		if (item instanceof MainGame) {
			MainGame g = (MainGame) item;
			// Opens the transaction list for the tapped game, passing 1, its name and its game id.
			// The placeholder and no-more rows are ignored.
			_mActivity.start(OYTransactionMainListFragment.newInstance(1,g.getGamename(),g.getGameid()));
		}
	}
	@Override
	public void initView(Bundle savedInstanceState) {

		if (getArguments() != null) {
			// Defaults to type 0 and a default title when the arguments omit them.
			gameType = getArguments().getInt("type", 0);
			gameTitle =	getArguments().getString("title", "交易中心");
		}
		super.initView(savedInstanceState);

		((TextView) findViewById(R.id.tv_title)).setText(gameTitle);


		findViewById(R.id.btn_back).setVisibility(gameType==0? View.GONE:View.VISIBLE);
		findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);

		typeList = (RecyclerView)findViewById(R.id.rv_type_list);
		gameList = (XRecyclerView)findViewById(R.id.list_game);

		 gameList.setLayoutManager(new LinearLayoutManager(_mActivity));
		 // Maps each item class to its holder, so the list can mix games, the empty placeholder
		 // and a no-more row.
		 gameAdapter = new BaseRecyclerAdapter.Builder<>()
				.bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
				.bind(MainGame.class, new OYHomeMainHolderItem(_mActivity))
				.bind(NoMoreDataVo.class,new GameNoMoreItemHolder(_mActivity))
				.build() .setTag(R.id.tag_fragment,this);

		gameList.setAdapter(gameAdapter);
		gameList.setNoMore(true);

		gameList.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				loadGames();
			}
			@Override
			public void onLoadMore() {



			}
		});

		gameAdapter.setOnItemClickListener((v, position, item) -> onGameClick(v, position, item));

		// Called last, after gameAdapter exists, because selecting the first type calls loadGames,
		// which writes into gameAdapter.
		loadGameTypes();
	}
	
	@Override
	public Object getStateEventKey() {
		return null;
	}

	@Override
	public int getContentResId() {
		return 2131296920;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.oy_fragment_crop_compare;
	}
	
	/**
	 * 游戏类型适配器
	 * **/
	class MainGameTypeAdapter extends AbsAdapter<MainGameType> {
		public MainGameTypeAdapter(Context context, List<MainGameType> items) {
			super(context, items);
		}

		@Override
		public int getLayoutId() {
			return R.layout.oy_item_game_type;
		}

		@Override
		public TypeViewHolder newViewHolder(View view) {
			return new TypeViewHolder(view);
		}

		public List<MainGameType> getItems() {
			return items;
		}



		@Override
		public void bindItem(RecyclerView.ViewHolder holder, MainGameType item, int position) {
			TypeViewHolder h = (TypeViewHolder)holder;

			// The selected row gets green bold text on a grey background plus a visible indicator.
			// Other rows get grey normal text on white.
			boolean isSelected = selectedIndex == position;
			h.nameText.setText(item.getGame_type());
			h.nameText.setTextColor(Color.parseColor(isSelected ? "#46CD0C" : "#9B9B9B"));
			h.nameText.setBackgroundColor(Color.parseColor(isSelected ? "#EEEEEE" : "#FFFFFF"));
			h.nameText.setTextSize(14);
			h.nameText.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));

			h.indicatorView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
		}

		/**
		 * Starts at 0, so the first row is highlighted even before selectType runs.
		 */
		private int selectedIndex = 0;

		public void selectType(int typeIndex) {
			selectedIndex = typeIndex;
			// typeId must be set before loadGames, which reads it to build the request.
			typeId = getItems().get(selectedIndex).getTypeid();
			loadGames();
			notifyDataSetChanged();
		}

		class TypeViewHolder extends AbsAdapter.AbsViewHolder {
			/**
			 * These field initializers run after AbsViewHolder's constructor has received the item
			 * view, which is what lets findView resolve the children.
			 */
			private TextView nameText = (TextView) findView(R.id.tv_game_type_name);
			private View indicatorView = findView(R.id.view_type_indicator);

			public TypeViewHolder(View itemView) {
				super(itemView);
			}
		}
	}

}
