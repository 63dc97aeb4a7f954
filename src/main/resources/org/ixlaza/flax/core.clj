(ns org.ixlaza.flax.core
  "The program's start: prints the data of each YAML file named on the command line."
  (:refer-clojure :exclude [resolve])
  (:require [org.ixlaza.flax.data :refer [connector resolve]]))

(defn -main [& paths]
  (let [c (connector)]
    (doseq [path paths]
      (prn (resolve c path)))))
