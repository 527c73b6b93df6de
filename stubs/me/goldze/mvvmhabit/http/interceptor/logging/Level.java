// Stands in for MVVMHabit's me.goldze.mvvmhabit.http.interceptor.logging.Level (the app's copy;
// MVVMHabit is not served): how much of each request and reply is logged.
package me.goldze.mvvmhabit.http.interceptor.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
