package unnamed

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService

/** The program's JSON service for ARouter: the provider that the route syringes are handed. */
@Route(path = "/service/json")
class JsonService : SerializationService
