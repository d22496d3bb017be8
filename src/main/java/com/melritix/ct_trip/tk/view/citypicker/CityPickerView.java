/*
 * Lets the user pick a start or end city, chosen by the fragment tag. onCreate reads the city
 * beans from the arguments and builds cityService with a CityMessageHandler. onCreateView builds a
 * list header with local, history and hot grids, hides the empty ones and records that in
 * sectionVisible, then derives the side-bar index from those flags. onResume shows the full
 * start-city list or, when the filter box holds text, reruns the search; results come back through
 * the handler into loadStartCities or loadEndCities, which rebuild cities, sortModels and
 * cityAdapter.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.tk.adapter.CityListAdapter;
import com.melritix.ct_trip.tk.adapter.HistoryEndCityAdapter;
import com.melritix.ct_trip.tk.adapter.HistoryStartCityAdapter;
import com.melritix.ct_trip.tk.adapter.HotCityAdapter;
import com.melritix.ct_trip.tk.adapter.HotCityAdapter2;
import com.melritix.ct_trip.tk.bean.AllEndCityBean;
import com.melritix.ct_trip.tk.bean.AllStartCityBean;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.HistoryCityBean;
import com.melritix.ct_trip.tk.bean.HotCityStartBean;
import com.melritix.ct_trip.tk.bean.LocalCityBean;
import com.melritix.ct_trip.tk.bean.StartSortCityBean;
import com.melritix.ct_trip.tk.utils.CityDataUtil;
import com.melritix.ct_trip.utils.ClearEditText;
import com.melritix.ct_trip.utils.NetWorkUtils;
import com.melritix.ct_trip.utils.PinyinComparator;
import com.melritix.ct_trip.utils.SideBar;
import com.melritix.ct_trip.utils.SortModel;
import com.melritix.ct_trip.widget.GridViewInScroll;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPickerView extends BaseFragment {
	ListView cityListView;
	List<AllStartCityBean.Detail.AllData> allCities;
	SideBar sideBar;
	ClearEditText filterEdit;
	CityDataUtil cityService;
	private List<CityBean> cities;
	/**
	 * Last non-empty search result; a later empty search shows a not-found row followed by these
	 * entries.
	 */
	private List<CityBean> originalCities;
	private HistoryStartCityAdapter startCityAdapter;
	private HistoryEndCityAdapter endCityAdapter;
	private HotCityAdapter2 hotCityAdapter;
	private HotCityAdapter localCityAdapter;
	/**
	 * Models bound to cityAdapter, rebuilt by each load method.
	 */
	private List<SortModel> sortModels;
	View headerView;
	private PinyinComparator pinyinComparator;
	private TextView dialogText,localTitle,historyTitle,rightText;
	LinearLayout cancelLayout,localLayout,hotLayout,historyLayout,listLayout;
	CityListAdapter cityAdapter;
	private AllStartCityBean allStartCity;
	HotCityStartBean hotCityStart;
	HistoryCityBean historyCity;
	LocalCityBean localCity;
	CityBean startCity;
	/**
	 * City given as the "selectcity" argument; when set, the matching grid items and list rows are
	 * marked selected.
	 */
	private CityBean selectedCity;
	AllEndCityBean allEndCity;
	public CityChooseListener listener;
	StartSortCityBean startSortCity;
	/**
	 * The fragment's tag; code branches on "startcity" and "endcity", and any other value skips
	 * the history grid and both searches.
	 */
	String type;
	private GridViewInScroll hotGrid,localGrid,historyGrid;
	/**
	 * Inserted into the not-found rows; starts empty.
	 */
	String keyword = "";
	
	/**
	 * Last side bar height seen by LayoutChangeListener; -1 makes the first measurement count as
	 * larger.
	 */
	int keyboardHeight = -1;
	
	public CityPickerView() {
	}
	
	/**
	 * Each adapter is built in its own try, so a missing bean leaves that adapter null. A section
	 * with no adapter or no data is hidden and its sectionVisible flag cleared, which
	 * buildSectionLetters reads later, so this must run first.
	 */
	private View createHeaderView(){
		View listHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.listheader_startcity, null);
		localLayout = (LinearLayout) listHeaderView.findViewById(R.id.layout_local);
		historyLayout = (LinearLayout) listHeaderView.findViewById(R.id.layout_history);
		hotLayout = (LinearLayout) listHeaderView.findViewById(R.id.layout_hot);
		localGrid = (GridViewInScroll) listHeaderView.findViewById(R.id.GridView_local);
		historyGrid = (GridViewInScroll) listHeaderView.findViewById(R.id.GridView_history);
		hotGrid = (GridViewInScroll) listHeaderView.findViewById(R.id.GridView_hot);
		localTitle = (TextView) listHeaderView.findViewById(R.id.TextView02);
		historyTitle = (TextView) listHeaderView.findViewById(R.id.TextView01);
		rightText = (TextView) listHeaderView.findViewById(R.id.tv_TitleBarRightText);
		try {
			// A null localCity throws here and is caught, leaving localCityAdapter null so the
			// local section is hidden below.
			localCityAdapter = new HotCityAdapter(getActivity(), localCity.getDetail());
		}catch (Exception e) {
		}
		try {
			startCityAdapter = new HistoryStartCityAdapter(getActivity(), historyCity.getDetail().getStartCity());
		}catch (Exception e) {
		}
		try {
			endCityAdapter = new HistoryEndCityAdapter(getActivity(), historyCity.getDetail().getEndCity());
		}catch (Exception e) {
		}
		try {
			hotCityAdapter = new HotCityAdapter2(getActivity(), hotCityStart.getDetail().getHotData());
		}catch (Exception e) {
		}
		if(localCityAdapter!=null) {
			if(selectedCity!=null){
				localCityAdapter.setSelectedCity(selectedCity);
			}
			localGrid.setAdapter(localCityAdapter);
			localGrid.setOnItemClickListener(new CurrentCityClickListener(this)); 
		} else {
			localTitle.setVisibility(View.GONE);
			localLayout.setVisibility(View.GONE);
			sectionVisible[0] = false;
		}
		// History needs both adapters and both lists non-empty; type then picks whether the start
		// or end history is shown, and any other type leaves the grid visible with no adapter.
		if(startCityAdapter!=null&&endCityAdapter!=null&&historyCity!=null && (
				historyCity.getDetail().getStartCity().size()>0&&historyCity.getDetail().getEndCity().size()>0)){
			if(type.equals("startcity")){
				if(selectedCity!=null){
					startCityAdapter.setSelectedCity(selectedCity);
				}
				historyGrid.setAdapter(startCityAdapter);
				historyGrid.setOnItemClickListener(new HistoryCityClickListener(this));
			}else if(type.equals("endcity")){
				if(selectedCity!=null){
					endCityAdapter.setSelectedCity(selectedCity);
				}
				historyGrid.setAdapter(endCityAdapter);
				historyGrid.setOnItemClickListener(new HistoryCityClickListener(this));
			}
		}else{
			historyTitle.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			sectionVisible[1] = false;
		}
		try {
			// Any exception while checking or binding the hot grid falls to the catch, which hides
			// its title and layout.
			if(hotCityAdapter!=null&&hotCityStart!=null&&hotCityStart.getDetail().getHotData().size()>0) {
				if(selectedCity!=null){
					hotCityAdapter.setSelectedCity(selectedCity);
				}
				hotGrid.setAdapter(hotCityAdapter);
				hotGrid.setOnItemClickListener(new HotCityClickListener(this)); 
			} else {
				rightText.setVisibility(View.GONE);
				hotLayout.setVisibility(View.GONE);
				sectionVisible[2] = false;
			}
		} catch (Exception e) {
			rightText.setVisibility(View.GONE);
			hotLayout.setVisibility(View.GONE);
		}
		return listHeaderView;
	}
	
	/**
	 * Shows the full start-city list from allStartCity, sorted by pinyinComparator with letter
	 * headers on. If reading the data throws, cities keeps the entries added so far and allCities
	 * becomes an empty list, so the result can be partial or empty.
	 */
	final void loadAllCities() {
		cities = new ArrayList<CityBean>(); 
		allCities = null;
		try {
			allCities = allStartCity.getDetail().getAllData();
			for (int i = 0; i < allCities.size(); i++) {
				CityBean city = new CityBean();
				city.setCityName(allCities.get(i).getCITY_NAME_DESC());
				city.setCityNameDisplay(allCities.get(i).getCITY_NAME_DESC());
				city.setCityId(allCities.get(i).getPK_CITY_ID());
				city.setCityPinyin(allCities.get(i).getCITY_PINYIN_URL());
				city.setFirstLetter(allCities.get(i).getCITY_FIRST_LETTER().toUpperCase());
				city.setEndTypeId("2");
				city.setStationMapId("");
				cities.add(city);
			}
		} catch (Exception e) {
			allCities = new ArrayList<AllStartCityBean.Detail.AllData>();
		}
		sortModels = toSortModels(cities);
		Collections.sort(sortModels, pinyinComparator);
		cityAdapter = new CityListAdapter(getActivity(), sortModels);
		cityAdapter.setShowLetters(true);
		cityListView.setAdapter(cityAdapter);
	}
	
	/**
	 * Rebuilds the list from the end-city search result, kept in server order without letter
	 * headers. An empty result shows one not-found row with id "-1", naming startCity and keyword
	 * in orange HTML font tags, followed by the previous result.
	 */
	final void loadEndCities() {
		cities = new ArrayList<CityBean>();
		CityBean city;
		List<AllEndCityBean.Detail.HotData> citys = allEndCity.getDetail().getHotData();
		if (citys.size()>=1) {
			for (int i = 0; i < citys.size(); i++) {
				city = new CityBean();
				if(citys.get(i).getEndPinyin()!=null){
					city.setCityPinyinDesc(citys.get(i).getEndPinyin());
				}else{
					city.setCityPinyinDesc("ZZ");
				}
				city.setCityId(citys.get(i).getEndId());
				city.setCityName(citys.get(i).getShowName());
				city.setCityNameDisplay(citys.get(i).getEndCityNameDesc());
				city.setCityPinyin(citys.get(i).getEndPinyin());
				city.setEndTypeId(citys.get(i).getEndTypeId());
				city.setStationMapId(citys.get(i).getStationMapIds());
				cities.add(city);
			}
			// Saved so the next empty search can append these entries; the next call assigns
			// cities a new list, so this one is kept intact.
			originalCities = cities;
			sortModels = toSortModels(cities);
			cityAdapter = new CityListAdapter(getActivity(), sortModels);
			cityAdapter.setShowLetters(false);
			cityListView.setAdapter(cityAdapter);
		} else{
			CityBean city2 = new CityBean();
			city2.setCityId("-1");
			city2.setCityName("找不到"+ "\""
					+ "<font color='#ff7600'>"
					+ startCity.getCityName()
					+"</font>"
					+"\"到" 
					+ "\"<font color='#ff7600'>" + keyword+ "</font>\"" + "的线路");
			city2.setCityNameDisplay("找不到"+ "\""
					+ "<font color='#ff7600'>"
					+ startCity.getCityName()
					+"</font>"
					+"\"到" 
					+ "\"<font color='#ff7600'>" + keyword+ "</font>\"" + "的线路");
			city2.setCityPinyin("");
			city2.setCityPinyinDesc("a");
			city2.setEndTypeId("2");
			city2.setStationMapId("");
			cities.add(city2);
			if(originalCities!=null){
				for(int j=0;j<originalCities.size();j++){
					cities.add(originalCities.get(j));
				}
			}
			sortModels = toSortModels(cities);
			cityAdapter = new CityListAdapter(getActivity(), sortModels);
			cityAdapter.setShowLetters(false);
			cityListView.setAdapter(cityAdapter);
		}
	}
	
	
	/**
	 * Rebuilds the list from the start-city search result. Empty result: a not-found row with id
	 * "-1" plus originalCities. Otherwise only a result whose first entry's getStartBlurStr equals
	 * the text now in filterEdit replaces the list and becomes originalCities; any other result
	 * returns and leaves the shown list as it was.
	 */
	final void loadStartCities(){
		cities = new ArrayList<CityBean>();
		CityBean city;
		List<StartSortCityBean.Detail> citys = startSortCity.getDetail();
		if(citys.size()<1){
			city = new CityBean();
			city.setCityPinyinDesc("1");
			city.setCityId("-1");
			city.setCityName("找不到"+ "\""+ "<font color='#ff7600'>"+ keyword+ "</font>\"");
			city.setCityNameDisplay("找不到"+ "\""+ "<font color='#ff7600'>"+ keyword+ "</font>\"");
			city.setCityPinyin("");
			city.setEndTypeId("2");
			city.setCityPinyinDesc("a");
			city.setStationMapId("");
			cities.add(city);
			if(originalCities!=null){
				for(int j=0;j<originalCities.size();j++){
					cities.add(originalCities.get(j));
				}
			}
			sortModels = toSortModels(cities);
			cityAdapter = new CityListAdapter(getActivity(), sortModels);
			cityAdapter.setShowLetters(false);
			if(selectedCity!=null){
				cityAdapter.setSelectedCity(selectedCity);
			}
			cityListView.setAdapter(cityAdapter);
		}else if(citys.get(0).getStartBlurStr().equals(filterEdit.getText().toString())){
			for (int i = 0; i < citys.size(); i++) {
				city = new CityBean();
				if(citys.get(i).getCityCityNameDescPinyin()!=null){
					city.setCityPinyinDesc(citys.get(i).getCityCityNameDescPinyin());
				}else{
					city.setCityPinyinDesc("zz");
				}
				city.setCityId(citys.get(i).getCityId());
				city.setCityName(citys.get(i).getShowName());
				city.setCityNameDisplay(citys.get(i).getCityNameDesc());
				city.setCityPinyin(citys.get(i).getCityPinyinUrl());
				city.setEndTypeId("2");
				city.setStationMapId("");
				city.setFirstLetter(citys.get(i).getCityFirstLetter().toUpperCase());
				cities.add(city);
			}
			originalCities = cities;
			sortModels = toSortModels(cities);
			cityAdapter = new CityListAdapter(getActivity(), sortModels);
			cityAdapter.setShowLetters(false);
			if(selectedCity!=null){
				cityAdapter.setSelectedCity(selectedCity);
			}
			cityListView.setAdapter(cityAdapter);
		}else{
			return;
		}
	}
	
	/**
	 * Hides again the section layouts whose flag createHeaderView cleared; it never makes a
	 * section visible.
	 */
	final void hideEmptySections() {
		if(!sectionVisible[0]){
			localLayout.setVisibility(View.GONE);
		}
		if(!sectionVisible[1]){
			historyLayout.setVisibility(View.GONE);
		}
		if(!sectionVisible[2]){
			hotLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Copies each CityBean into a SortModel in list order. A pinyin that is exactly one uppercase
	 * letter becomes the sort letter, since String.matches tests the whole string; any other or
	 * null pinyin gives "#", and a non-null first letter overrides both. E.g. pinyin "xyz" gives
	 * "#", and with first letter "X" gives "X".
	 */
	private List<SortModel> toSortModels(List<CityBean> citys){
		List<SortModel> models = new ArrayList<SortModel>();
		for (int i = 0; i < citys.size(); i++) {
			SortModel model = new SortModel();
			model.setName(citys.get(i).getCityName());
			model.setNameDisplay(citys.get(i).getCityNameDisplay());
			model.setId(citys.get(i).getCityId());
			model.setPinyin(citys.get(i).getCityPinyin());
			model.setPinyinDesc(citys.get(i).getCityPinyinDesc());
			model.setEndTypeId(citys.get(i).getEndTypeId());
			model.setStationMapId(citys.get(i).getStationMapId());
			String pinyin = citys.get(i).getCityPinyin();
			if (pinyin != null) {
				if (pinyin.matches("[A-Z]")) {
					model.setSortLetters(pinyin.toUpperCase());
				} else {
					model.setSortLetters("#");
				}
			} else {
				model.setSortLetters("#");
			}
			if(citys.get(i).getFirstLetter()!=null){
				model.setSortLetters(citys.get(i).getFirstLetter());
			}
			models.add(model);
		}
		// With a selectedCity, each model is checked exactly when its id equals that city's id;
		// without one, checked is left untouched.
		if(selectedCity!=null){
			for (int i = 0; i < models.size(); i++) {
				if(selectedCity.getCityId().equals(models.get(i).getId())){
					models.get(i).setChecked(true);
				}else{
					models.get(i).setChecked(false);
				}
			}
		}
		return models;
	}
	
	/**
	 * Applies the visibility to the header and each direct child; a header that is not a ViewGroup
	 * makes the cast throw ClassCastException.
	 */
	void setHeaderVisibility(int visibility){
		headerView.setVisibility(visibility);
		int childcount = ((ViewGroup)headerView).getChildCount();
		for (int i = 0; i < childcount; i++) {
			((ViewGroup)headerView).getChildAt(i).setVisibility(visibility);
		}
	}
	
	/**
	 * createHeaderView must run before buildSectionLetters, which reads the sectionVisible flags
	 * it sets. Only the start-city picker gets a letter index; any other type hides the side bar.
	 */
	private void initViews(View rootView) {
		cancelLayout = (LinearLayout) rootView.findViewById(R.id.layout_cancel);
		listLayout = (LinearLayout) rootView.findViewById(R.id.layout_list);
		cities = new ArrayList<CityBean>();
		pinyinComparator = new PinyinComparator();
        headerView = createHeaderView();
		sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
		dialogText = (TextView) rootView.findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		if(type.equals("startcity")) {
			try {
				// SideBar.letters is static, so every SideBar shares it; if building throws, the
				// previous letters stay.
				SideBar.letters = buildSectionLetters(allStartCity);
			} catch (Exception e) {
			}
		} else {
			sideBar.setVisibility(View.GONE);
		}
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
		sideBar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
		filterEdit = (ClearEditText) rootView.findViewById(R.id.filter_edit);
		cityListView = (ListView) rootView.findViewById(R.id.country_lvcountry);
		// Added before any load method calls setAdapter, since older Android versions reject a
		// header added after an adapter is set.
		cityListView.addHeaderView(headerView);
		cityListView.setOnScrollListener(new ListScrollListener(this));
		cityListView.setOnItemClickListener(new SortItemClickListener(this));
		filterEdit.addTextChangedListener(new CityInputWatcher(this));
		filterEdit.setOnFocusChangeListener(new CityFocusListener(this));
		cancelLayout.setOnClickListener(new ClearTextClickListener(this));
	}
	/**
	 * One FilterStartStation per entry of sectionLetters, rebuilt unselected in onCreate;
	 * buildSectionLetters marks the ones a city starts with.
	 */
	private ArrayList<FilterStartStation> sectionList = new ArrayList<FilterStartStation>();
	private String[] sectionLetters = {"当前","历史","热门","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X","Y", "Z" };
	/**
	 * Visibility of the local, history and hot sections, in that index order; cleared by
	 * createHeaderView.
	 */
	private boolean[] sectionVisible = {true,true,true};
	// 根据可见的分组和城市的首字母生成侧边栏的索引
	private String[] buildSectionLetters(AllStartCityBean city){
		// Each city's first letter is upper-cased and matched against the stations; allData and
		// every first letter must be non-null, and a throw here is swallowed by initViews.
		for(int i=0;i<city.getDetail().getAllData().size();i++){
			for(int j=0;j<sectionList.size();j++){
				if(city.getDetail().getAllData().get(i).getCITY_FIRST_LETTER().toUpperCase().equals(sectionList.get(j).getStation())){
					sectionList.get(j).setSelected(true);
					break;
				}
			}
		}
		int selectedCount = 0;
		for(FilterStartStation station:sectionList){
			if(station.isSelected()){
				selectedCount++;
			}
		}
		int visibleCount = 0;
		for(int i=0;i<sectionVisible.length;i++){
			if(sectionVisible[i]){
				visibleCount++;
			}
		}
		// Length is visible labels plus matched letters, e.g. flags {true,false,true} and cities
		// starting with B and S give four entries: 当前, 热门, B, S.
		String[] sections = new String[visibleCount+selectedCount];
		int visibleIndex = 0;
		if(sectionVisible[0]){
			sections[visibleIndex] = "当前";
			visibleIndex++;
		}
		if(sectionVisible[1]){
			sections[visibleIndex] = "历史";
			visibleIndex++;
		}
		if(sectionVisible[2]){
			sections[visibleIndex] = "热门";
			visibleIndex++;
		}
		for(int i=0;i<sectionList.size();i++){
			if(sectionList.get(i).isSelected()){
				// visibleCount now serves as the write position, so letters start right after the
				// labels written above.
				sections[visibleCount] = sectionList.get(i).getStation();
				visibleCount++;
			}
		}
		return sections;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_startcitylist,
				container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// An activity that is not a CityChooseListener fails here with a ClassCastException
			// naming it.
			this.listener = (CityChooseListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ "must implement onCitySelectListener");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set; type is the tag the fragment was added with.
		Bundle b = this.getArguments();
		type = this.getTag();
		allStartCity = (AllStartCityBean) b.get("allstartcity");
		hotCityStart = (HotCityStartBean) b.get("hotcitystart");
		historyCity = (HistoryCityBean) b.get("historycity");
		localCity = (LocalCityBean) b.get("localcity");
		startCity = (CityBean) b.get("startcity");
		// selectedCity stays null when no "selectcity" argument is given.
		if(b.getSerializable("selectcity")!=null){
			selectedCity = (CityBean) b.getSerializable("selectcity");
		}
		// Cleared so each onCreate starts with every letter unselected.
		sectionList.clear();
		for (int i = 0; i < sectionLetters.length; i++) {
			FilterStartStation station = new FilterStartStation(this);
			station.setSelected(false);
			station.setStation(sectionLetters[i]);
			sectionList.add(station);
		}
		// handler is a field initializer, so it already exists when this runs.
		cityService = new CityDataUtil(getActivity(),handler);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("cp_trip", "resume");
		// Only shows a tip; loading goes on without a network.
		if(!NetWorkUtils.checkEnable(getActivity()) && getTtsActivity() != null){
			getTtsActivity().tip("当前网络不可用，请检查或稍后再试。");
		}
		String tosearch = filterEdit.getText().toString().trim();
		// With text in the filter box the list is emptied and refilled by the search below.
		// Without text the full start-city list is loaded, whatever the type.
		if (!"".equals(tosearch)) {
			cityListView.setAdapter(null);
			filterEdit.requestFocus();
		}else {
			try {
				loadAllCities();
			} catch (Exception e) {
			}
		}
		// cityService was built with handler, whose codes 103 and 107 rebuild the list from
		// cityService's results.
		if(type.equals("endcity")){
			if(!"".equals(tosearch.toString().trim())){
				cityService.loadCityAssociation(startCity,tosearch.toString());
			}
		}else if(type.equals("startcity")) {
			if(!"".equals(tosearch.toString().trim())){
				cityService.loadCityByCode(tosearch.toString());
			}
		}
	}

	/**
	 * Handler's no-argument constructor binds it to the Looper of the thread that constructs this
	 * fragment.
	 */
	private Handler handler = new CityMessageHandler(this);
}
