package com.ixronex.oranges.fragment.left.helper

import com.ixronex.oranges.bean.GoodBean
import com.ixronex.oranges.util.TimeUtils

import java.util.HashMap

/**
 * Groups goods by the date string that TimeUtils builds from each startTime.
 */
object CopyHelper {


    @JvmStatic
    fun getFinalCopyData(data: List<GoodBean>): HashMap<String, List<GoodBean>> {

        //1.按日期分类
        val map = HashMap<String, List<GoodBean>>()
        data.forEach {
            val time = TimeUtils.longToString(it.startTime)

            // The first good seen for a date starts that date's list; later goods with the
            // same date string are appended to it.
            if (map[time] == null) {
                val value = mutableListOf<GoodBean>()
                value.add(it)
                map[time] = value
            } else {
                map[time] = map.getValue(time) + it
            }
        }

        return map
    }

    @JvmStatic
    fun appendCopyContent(data: List<GoodBean>) {

        val sb = StringBuilder()
        val map = getFinalCopyData(data)
    }


}
