package com.daldatro.dovechannel.utils

/**
 * Divides the given time by 60 and rounds to the nearest whole number.
 * */
fun convertProgramTime(time : Int) : Int? {
    // The sign is dropped, so negative input gives the same result as positive.
    val mins = Math.abs(time / 60f)
    // rint rounds halves to even: 90 gives 1.5, which rounds to 2; 150 gives 2.5, which also
    // rounds to 2.
    val nearest = Math.rint(mins.toDouble()).toFloat()
    val hours = Math.floor((nearest/60).toDouble())

    return if (nearest==0f){
        0
    } else {
        nearest.toInt()
    }
}

fun generateLiveTimelinedata(): ArrayList<String> {

    val list = ArrayList<String>()

    // This gives 48 labels, not zero-padded ("9:00", "9:30"), one for each time cell.
    for (hour in 0..23) {

        list.add("$hour:00")
        list.add("$hour:30")

    }

    return list
}
