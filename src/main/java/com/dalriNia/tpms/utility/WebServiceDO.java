package com.dalriNia.tpms.utility;

import java.util.ArrayList;

/**
 * Data objects of the member web service and of the stored car list, read and written with Gson.
 */
public class WebServiceDO {
    public class LoginDO {
        public int ResponseCode;
        public String Message;
        public LoginDataDO ResponseData;
    }

    public class LoginDataDO {
        public int LoginStatus;
        public String MemberId;
        public String Token;
        public String Email;
    }

    public class CarDO {
        public ArrayList<CarElementDO> Cars;
    }

    public class CarElementDO {
        public String DeviceId;
        public String CarId;
        public double CarType;
        public float FrontTireMaxPressure;
        public float FrontTireMinPressure;
        public int FrontTemperature;
        public float RearTireMaxPressure;
        public float RearTireMinPressure;
        public int RearTemperature;
    }
}
