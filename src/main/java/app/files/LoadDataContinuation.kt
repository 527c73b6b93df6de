package app.files

import dao.DaoHelper
import com.valrobex.androidscanner.moudle.main.NewFileViewModel
import com.valrobex.base.db.DiscernFileBeanDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun NewFileViewModel.loadData() {
    // Newest first. The query runs on the caller's thread; flowOn below moves only the emission of
    // the loaded list.
    val dataBeans =
        DaoHelper.mDaoSession.discernFileBeanDao.queryBuilder()
            .orderDesc(DiscernFileBeanDao.Properties.CreateTime)
            .list()
    dataBeans.asFlow().flowOn(Dispatchers.IO)
        .onStart {
            fileEvents.emit(MessageState.MessageStart)
        }.onCompletion {
            fileEvents.emit(MessageState.MessageEnd)
        }.collect {
            fileEvents.emit(MessageState.FileDataBean(it, false, false, 0))
        }
}
