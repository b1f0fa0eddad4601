{
  "0": {
    "name": "Peugeot 208 Allure PureTech 100",
    "make_name": "Peugeot",
    "carmodel_name": "208",
    "price": "18990",
    "colour_alias": "Bleu Vertigo",
    "catalog_price": "22350",
    "customer_bonus": "3360",
    "showcase_id": "649",
    "code": "NV208AL",
    "vehicle_id": "88231",
    "image": "/images/vn/peugeot-208.jpg",
    "options": {
      "0": {
        "name": "Peinture m&eacute;tallis&eacute;e"
      },
      "1": {
        "name": "Pack City"
      }
    },
    "vehicle": {
      "body_type": "Berline",
      "primary_fuel_type": "Essence",
      "doors_count": "5",
      "transmission_type": "Boite de vitesse Manuelle",
      "fiscal_horse_power": "5",
      "name": "208 1.2 PureTech 100 S&S BVM6 Allure",
      "engine_capacity": "1199"
    }
  },
  "1": {
    "name": "Renault Captur Techno TCe 140",
    "make_name": "Renault",
    "carmodel_name": "Captur",
    "price": "24490",
    "colour_alias": "Blanc Nacré",
    "catalog_price": "28900",
    "customer_bonus": "4410",
    "showcase_id": "3309",
    "code": "NVCAPTE",
    "vehicle_id": "90417",
    "image": "/images/vn/renault-captur.jpg",
    "options": {
      "0": {
        "name": "Cam&eacute;ra de recul"
      },
      "1": {
        "name": "Si&egrave;ges chauffants"
      },
      "2": {
        "name": "Jantes alliage 18\""
      }
    },
    "vehicle": {
      "body_type": "SUV",
      "primary_fuel_type": "Essence",
      "doors_count": "5",
      "transmission_type": "Boite de vitesse Automatique",
      "fiscal_horse_power": "7",
      "name": "Captur TCe 140 EDC Techno",
      "engine_capacity": "1332"
    }
  },
  "2": {
    "name": "Citroën C3 Feel PureTech 83",
    "make_name": "Citroën",
    "carmodel_name": "C3",
    "price": "15990",
    "colour_alias": "Gris Platinium",
    "catalog_price": "17900",
    "customer_bonus": "1910",
    "showcase_id": "5120",
    "code": "NVC3FE",
    "vehicle_id": "91502",
    "image": "/images/vn/citroen-c3.jpg",
    "options": {},
    "vehicle": {
      "body_type": "Citadine",
      "primary_fuel_type": "Essence",
      "doors_count": "5",
      "transmission_type": "Boite de vitesse Manuelle",
      "fiscal_horse_power": "4",
      "name": "C3 1.2 PureTech 83 S&S BVM5 Feel",
      "engine_capacity": "1199"
    }
  }
}
