/*
 * Guice module that creates the materiel, Excel import and ping controllers once, eagerly, when
 * the injector starts rather than on first use.
 */
import controllers.MaterielController
import com.google.inject.AbstractModule
import controllers.importExcel.ExcelController
import ping.PingController

class Module extends AbstractModule {
    override def configure(): Unit = {
        bind(classOf[MaterielController]).asEagerSingleton()
        bind(classOf[ExcelController]).asEagerSingleton()
        bind(classOf[PingController]).asEagerSingleton()
    }
}
