(* a list of numbers, written in reverse order *)
NumList = num [',' NumList] -> [NumList_ '; '] num_.
