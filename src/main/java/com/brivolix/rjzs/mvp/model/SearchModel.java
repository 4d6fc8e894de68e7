package com.brivolix.rjzs.mvp.model;

import com.brivolix.rjzs.mvp.contract.SearchContract;

/**
 * Member search: the same member list (keyword given) and set-agent calls as the member pages.
 */
public class SearchModel extends HuiYuanFraModel implements SearchContract.Model {
}
