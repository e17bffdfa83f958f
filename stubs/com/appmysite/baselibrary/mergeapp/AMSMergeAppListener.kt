// Stand-in for the vendor UI library's store-picker callback.
package com.appmysite.baselibrary.mergeapp

import com.appmysite.baselibrary.model.AMSMergeAppModel

interface AMSMergeAppListener {
    fun onItemClick(positionItem: AMSMergeAppModel)
}
